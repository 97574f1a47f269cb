/*
 * Dagger factory returning a new CommandQueue from every get(); getInstance hands out one shared
 * factory kept in a holder class.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import dagger.internal.Factory;
public final class CommandQueueFactory implements Factory<CommandQueue> {
    public CommandQueueFactory() {
    }

    public static CommandQueueFactory getInstance() {
        CommandQueueFactory result = CommandQueueFactory.InstanceHolder.getInstance();

        return result;
    }

    public static CommandQueue newInstance() {
        return new CommandQueue();
    }

    @Override
    public CommandQueue get() {
        return newInstance();
    }

    /**
     * The JVM creates INSTANCE once, under its class-initialization lock, the first time
     * getInstance touches this holder.
     */
    private static final class InstanceHolder {
        private static final CommandQueueFactory INSTANCE = new CommandQueueFactory();

        private InstanceHolder() {
        }

        static CommandQueueFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Keeps pending connection triggers in an unbounded blocking FIFO and exposes every operation as a
 * lazy Rx source that runs only when subscribed. A trigger is enqueued and then observed at the
 * head through peekCommand without being taken. It leaves the queue only when failCommand or
 * completeCommand removes it, after which that method signals the outcome on the trigger.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CommandQueue {
    private final BlockingQueue<ConnectionTrigger> commands;

    CommandQueue() {
        this.commands = new LinkedBlockingQueue<>();
    }

    private void removeFromQueue(ConnectionTrigger command) throws Exception {
        commands.remove(command);
    }

    private void cancelCommand(ConnectionTrigger command) throws Exception {
        commands.remove(command);
    }

    private void addCommand(ConnectionTrigger command) throws Exception {
        commands.add(command);
    }

    public Completable failCommand(ConnectionTrigger command, Throwable error) {
        return Completable
                .fromAction(() -> removeFromQueue(command))
                .andThen(command.failWith(error));
    }

    public Completable completeCommand(ConnectionTrigger command) {
        return Completable
                .fromAction(() -> cancelCommand(command))
                .andThen(command.completeNow());
    }

    public Maybe<ConnectionTrigger> peekCommand() {
        // peek yields null on an empty queue, so the Maybe completes empty, waits 100 ms and
        // resubscribes; the first non-null head is emitted once and stays in the queue.
        return Maybe.fromCallable(commands::peek)
                .delay(100, TimeUnit.MILLISECONDS)
                .repeat()
                .firstElement();
    }

    public Completable enqueueCommand(ConnectionTrigger trigger) {
        return Completable.fromAction(() -> addCommand(trigger));
    }
}

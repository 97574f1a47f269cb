/*
 * Contract for flushing work, scheduling a named callback after a delay, and exposing Migrations.
 */
package persistence;

import backend.CallbackEvent;
import backend.Migrations;

public interface TransactionRunner {
	void flush();
	void scheduleCallback(long backendDelay, CallbackEvent.Callback callback, String backendName);
	Migrations getMigrations();
}

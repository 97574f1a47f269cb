package com.pririrex.minimed.data.repository.exception;

 public final class DeleteException extends Exception{

   public DeleteException(String message) {
         super(message);
     }

     /**
      * The stack trace is never filled, so it cannot show where the exception was thrown.
      */
     @Override
     public synchronized Throwable fillInStackTrace() {
         // Disable stack trace filling for performance reasons as this instance is used only as a marker
         return this;
     }
}

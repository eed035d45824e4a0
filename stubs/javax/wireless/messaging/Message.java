/*
 * Stand-in for the Wireless Messaging API (JSR 120), which MicroEmulator 2.0.4 lacks: a message
 * that a MessageConnection sends.
 */
package javax.wireless.messaging;

/**
 * Declares none of the address or timestamp methods of JSR 120's Message.
 */
public interface Message {
}

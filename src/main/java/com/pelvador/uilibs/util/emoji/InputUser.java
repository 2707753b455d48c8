package com.pelvador.uilibs.util.emoji;

/**
 * The user a chat input is addressed to, handed to the watch view with showChatView.
 */
public class InputUser {
}

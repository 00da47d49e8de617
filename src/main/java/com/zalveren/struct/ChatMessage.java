package com.zalveren.struct;

/**
 * Text argument of a socket command, sent in a slot of the given width (see StructString).
 */
public class ChatMessage extends StructString {

    public ChatMessage(String text, int length) {
        super(text, length);
    }
}

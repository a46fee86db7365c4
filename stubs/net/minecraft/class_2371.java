package net.minecraft;

import java.util.ArrayList;

// Stand-in for Minecraft's DefaultedList (class_2371): a list.
public class class_2371<E> extends ArrayList<E> {
}

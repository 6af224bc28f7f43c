/*
 * Holds fragment tags in insertion order, with the last element as the top. Duplicates are
 * refused, and removal takes a tag from any position. The list is exposed as a Serializable for
 * saving and is refilled by restoreStack.
 */
package com.obmerel.redpoint.fragmentmanger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * BaseActivity 保存的 Fragment TAG 栈
 */
public class SupportFragmentStack {

    public static final String SAVED_KEY_FRAGMENT_STACK = "saved_key_fragment_stack";

    private ArrayList<String> stack = new ArrayList<>();

    /**
     * 入栈，已存在返回false
     */
    public boolean addTagToStack(String tag) {
        if (stack.contains(tag)) {
            return false;
        }
        return stack.add(tag);
    }

    public boolean removeTagfromStack(String tag) {
        // Removes the first match and returns false if the tag is absent.
        return stack.remove(tag);
    }

    /**
     * 栈顶的TAG，空栈返回null
     */
    public String getPopStackFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void clearStack() {
        stack.clear();
    }

    public Serializable getFragmentStack() {
        // Returns the live list, not a copy, so later pushes and removals show in it.
        return stack;
    }

    /**
     * A null list leaves the current stack as it is. Each element is cast to String, so a
     * non-String entry throws ClassCastException.
     */
    public void restoreStack(ArrayList tags) {
        if (tags != null) {
            stack.clear();
            for (Object tag : tags) {
                stack.add((String) tag);
            }
        }
    }
}

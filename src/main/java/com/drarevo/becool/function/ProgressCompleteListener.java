/*
 * Called once the animated progress reaches 100.
 */
package com.drarevo.becool.function;

public interface ProgressCompleteListener {
    public void onComplete();
}

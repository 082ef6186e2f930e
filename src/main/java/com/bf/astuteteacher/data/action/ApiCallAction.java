/*
 * Declares a single no-argument onSuccess callback that carries no result value.
 */
package com.bf.astuteteacher.data.action;

public interface ApiCallAction {
    void onSuccess();
}

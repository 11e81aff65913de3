/*
 * Single-method callback that an implementer uses to react when notified of an update.
 */
package com.rendaza.dhnrajmatka.Utility;

public interface EditTextInterface {
    void onUpdate();
}

/*
 * Four doubler states, declared in this order, so ordinal() runs from 0 to 3.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

public enum DoublerStatus {
    DISABLED,
    ENABLED,
    PENDING,
    NOT_SET;

    DoublerStatus() {
        // do nothing
    }
}

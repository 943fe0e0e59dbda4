/*
 * Unchecked exception type with three constructors: no detail, a message only, or another
 * exception kept as its cause.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines.exception;

public class RxSlotMachineRequestFailure extends RuntimeException {

    public RxSlotMachineRequestFailure() {
    }

    public RxSlotMachineRequestFailure(String message) {
        super(message);
    }

    public RxSlotMachineRequestFailure(Exception ex) {
        super(ex);
    }
}

/*
 * VIP status drop-down view that extends DropDownView and adds no methods.
 */
package pch.apps.pchsweeps.mvp.view.drop_down;

public interface VipStatusView extends DropDownView {
}

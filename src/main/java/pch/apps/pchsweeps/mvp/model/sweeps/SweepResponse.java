package pch.apps.pchsweeps.mvp.model.sweeps;

/**
 * One element of the game/start reply for a sweeps entry; the callers only count them.
 */
public class SweepResponse {
    public String code;
}

package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

public enum DoublerSubmitResult {

    GRANTED,

    FAILED,

    EXPIRED
}

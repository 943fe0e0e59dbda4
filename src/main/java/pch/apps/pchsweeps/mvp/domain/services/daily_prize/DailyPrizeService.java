package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

public interface DailyPrizeService {}

package com.weather.now.nowweather.bus;

/**
 * finish当前activity的事件
 */

public class FinishEvent {
}

/*
 * Empty event type carried over EventBus and received by BaseActivity.onEvent.
 */
package com.base.core.config;

public class EventBusBean {
}

package com.telsaria.china.app;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Message published before the application is killed.
 */

public class BeforeKillAppEvent extends BaseMessage {

}

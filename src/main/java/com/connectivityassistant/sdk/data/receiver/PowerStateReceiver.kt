/*
 * Adds nothing to LoggingReceiver beyond the name PowerStateReceiver.
 */
package com.connectivityassistant.sdk.data.receiver

import app.connectivity.LoggingReceiver

class PowerStateReceiver : LoggingReceiver("PowerStateReceiver")

/*
 * An empty class with no fields, methods or constructor arguments.
 */
package device.telephony

class TrackingSource

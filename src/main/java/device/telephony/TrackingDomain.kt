/*
 * A class with no members, fields or behaviour of its own.
 */
package device.telephony

class TrackingDomain

/*
 * Supplies an ad unit id, as AppOpenStart does from resources.
 */
package n3

interface AdUnitProvider {
  val adUnitId: String
}

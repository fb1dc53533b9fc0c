/*
 * Two-value enum of transfer direction, TX and RX, with no other members.
 */
package app.connectivity;

public enum Direction {
    TX, RX;
    
    private Direction() {
    }
}

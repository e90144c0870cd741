// Stand-in for the GarriMex customer-service kit (net.garrimex.data.logic.cs.TicketStatusTracker): ticket state.
package net.garrimex.data.logic.cs;

/**
 * Whether the user has an open customer-service ticket.
 */
public class TicketStatusTracker {
    public static volatile boolean isTicketActive;
}

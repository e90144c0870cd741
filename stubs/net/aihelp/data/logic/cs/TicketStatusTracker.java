// Stand-in for the AIHelp customer-service kit (net.aihelp.data.logic.cs.TicketStatusTracker): ticket state.
package net.aihelp.data.logic.cs;

/**
 * Whether the user has an open customer-service ticket.
 */
public class TicketStatusTracker {
    public static volatile boolean isTicketActive;
}

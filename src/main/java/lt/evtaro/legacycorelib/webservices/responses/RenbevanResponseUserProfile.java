/*
 * Reply with no fields of its own, carrying only the inherited result status.
 */
package lt.evtaro.legacycorelib.webservices.responses;

public class RenbevanResponseUserProfile extends RenbevanBaseResponse {
    public RenbevanResponseUserProfile() {
    }
}

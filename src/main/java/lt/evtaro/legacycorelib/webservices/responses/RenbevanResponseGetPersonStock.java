/*
 * Reply with no fields of its own, carrying only the inherited result status.
 */
package lt.evtaro.legacycorelib.webservices.responses;

public class RenbevanResponseGetPersonStock extends RenbevanBaseResponse {
    public RenbevanResponseGetPersonStock() {
    }
}

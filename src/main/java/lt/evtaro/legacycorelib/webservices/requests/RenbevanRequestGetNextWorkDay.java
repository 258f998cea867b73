/*
 * Field-free request; the only body content sent to get_next_workday is the inherited consumer
 * block.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetNextWorkDay extends RenbevanRequestBase {

    public RenbevanRequestGetNextWorkDay(){

    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_NEXT_WORK_DAY;
    }
}

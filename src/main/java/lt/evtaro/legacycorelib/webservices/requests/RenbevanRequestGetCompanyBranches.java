/*
 * Request with no body fields of its own; only the inherited consumer block goes to
 * get_company_branches.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetCompanyBranches extends RenbevanRequestBase {
    public RenbevanRequestGetCompanyBranches(){

    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_COMPANY_BRANCHES;
    }
}

/*
 * Reply listing transfer documents together with the warehouse, user and status lists sent beside
 * them. After Gson fills the fields, setInitialData hands those three lists to each document.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.interfaces.IRenbevanInitalDataSetter;
import lt.evtaro.legacycorelib.models.RenbevanStatus;
import lt.evtaro.legacycorelib.models.RenbevanUser;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferOrder;

public class RenbevanResponseGetProductTransferOrders extends RenbevanBaseResponse implements IRenbevanInitalDataSetter {
    @SerializedName("Documents")
    private List<RenbevanProductTransferOrder> productTransferOrders;

    @SerializedName("Whs")
    private List<RenbevanBaseObject> whs;

    @SerializedName("Usrs")
    private List<RenbevanUser> users;

    @SerializedName("Statuses")
    private List<RenbevanStatus> statuses;

    public RenbevanResponseGetProductTransferOrders(){
    }

    public List<RenbevanProductTransferOrder> getProductTransferOrders() {
        return productTransferOrders;
    }

    /**
     * Must run after deserialization, once Gson has filled the lists. With no Documents it does
     * nothing. The same list instances go to every document, and a missing lookup list is passed
     * on as null.
     */
    @Override
    public void setInitialData() {
        if (productTransferOrders != null) {
            for (RenbevanProductTransferOrder productTransferOrder : productTransferOrders) {
                productTransferOrder.setStatus(statuses);
                productTransferOrder.setUser(users);
                productTransferOrder.setWarehouses(whs);
            }
        }
    }
}

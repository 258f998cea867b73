/*
 * Gson-mapped tree node whose JSON "Nodes" children are further RenbevanNode objects, so trees can
 * nest to any depth.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanNode extends RenbevanBaseObject {

    @SerializedName("Nodes")
    List<RenbevanNode> nodes;
}

/*
 * Builds a tree of group nodes and part positions for browsing and filtering. Nodes come from
 * RenbevanPartsNode as groups with isNode true, from AssemblyCollectTask.Part as positions with
 * isNode false, or from a bare name. createNodeMap then links them into parent and child lists by
 * parentId. Callers read group children through getChildNodes, count position children with
 * getChildPositionCount and collect the ids of a whole subtree with getFilterIds.
 */
package lt.renbevan.pickerWHM.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;

public class RenbevanNode {
    private RenbevanNode parentNode;
    private List<RenbevanNode> childNodes;
    private String id;
    private String parentId;
    private String name;
    private String code;
    /**
     * True for group nodes and false for positions; it splits childNodes between getChildNodes and
     * getChildPositionCount.
     */
    private boolean isNode;

    /**
     * A name-only node has no id or parent id and counts as a position, since isNode keeps its
     * default of false.
     */
    public RenbevanNode(String name) {
        this.name = name;
        childNodes = new ArrayList<>();
    }

    public RenbevanNode(RenbevanPartsNode partsNode) {
        this.id = partsNode.getId();
        this.parentId = partsNode.getParentId();
        this.name = partsNode.getName();
        this.code = partsNode.getCode();
        this.childNodes = new ArrayList<>();
        isNode = true;
    }

    public RenbevanNode(AssemblyCollectTask.Part part) {
        this.id = part.getId();
        this.parentId = part.getParentId();
        // Without a product, name and code stay null and the getters report empty text.
        if (part.getProduct() != null) {
            this.name = part.getProduct().getName();
            this.code = part.getProduct().getCode();
        }
        this.childNodes = new ArrayList<>();
        isNode = false;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    /**
     * Returns a new list on each call, so changing it does not alter the tree.
     */
    public List<RenbevanNode> getChildNodes() {
        List<RenbevanNode> nodes = new ArrayList<>();
        if (childNodes != null) {
            for (RenbevanNode node : childNodes) {
                if (node.isNode) {
                    nodes.add(node);
                }
            }
        }
        return nodes;
    }

    /**
     * With two group children and three position children this returns 3; grandchildren are not
     * counted.
     */
    public int getChildPositionCount() {
        List<RenbevanNode> partsNodes = new ArrayList<>();
        if (childNodes != null) {
            for (RenbevanNode node : childNodes) {
                if (!node.isNode) {
                    partsNodes.add(node);
                }
            }
        }
        return partsNodes.size();
    }

    public RenbevanNode getParentNode() {
        return parentNode;
    }

    /**
     * Walks the subtree depth first, parent before children: a group A whose child group B holds
     * part C yields A, B, C. The node's own id is added even when it is null.
     */
    public List<String> getFilterIds() {
        List<String> filterIds = new ArrayList<>();
        filterIds.add(id);
        if (childNodes != null) {
            for (RenbevanNode node : childNodes) {
                List<String> nodeFilterIds = node.getFilterIds();
                if (nodeFilterIds != null) {
                    filterIds.addAll(nodeFilterIds);
                }
            }
        }
        return filterIds;
    }

    private void setParentNode(RenbevanNode node) {
        this.parentNode = node;
    }

    /**
     * contains falls back to Object.equals because the class does not override it, so only the
     * same instance is rejected as a duplicate; a null node is never added.
     */
    public void addChild(RenbevanNode node) {
        if (!childNodes.contains(node)
                && node != null) {
            childNodes.add(node);
        }
    }

    public static Map<String, RenbevanNode> createNodeMap(List<RenbevanNode> nodes) {
        // The first pass indexes every node by id so a parent is found wherever it sits in the
        // list. With a duplicate id the later node takes the key.
        Map<String, RenbevanNode> tmpNodes = new HashMap<>();
        for (RenbevanNode node : nodes) {
            tmpNodes.put(node.getId(), node);
        }

        // For input B with parent A followed by A with no parent, the first pass maps both and
        // this pass attaches B under A, so input order does not matter.
        for (RenbevanNode node : nodes) {
            String parentId = node.getParentId();
            // A null or empty parent id marks a root. A parent id that matches no node also leaves
            // the node as a root with no parent set.
            if (parentId == null
                    || parentId.isEmpty()) {
                continue;
            }
            RenbevanNode parent = tmpNodes.get(parentId);
            if (parent != null) {
                // Create nested group structure
                node.setParentNode(parent);
                parent.addChild(node);

                tmpNodes.put(parentId, parent);
                tmpNodes.put(node.getId(), node);
            }
        }

        // The map holds every node, roots and children alike; the roots are the entries whose
        // getParentNode is null.
        return tmpNodes;
    }
}

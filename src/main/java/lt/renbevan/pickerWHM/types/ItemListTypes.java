/*
 * Holder for five nested plain enums of item-list categories, each a fixed set of constants
 * without fields or methods; the outer class has no members of its own.
 */
package lt.renbevan.pickerWHM.types;

public class ItemListTypes {

    public enum ProductionTaskItemTypes {
        Materials,
        Products
    }

    public enum AssemblyTaskPartTypes {
        Surplus,
        Remaining
    }

    public enum ItemTaskItemTypes {
        Todo,
        Mine,
        Done
    }

    public enum PurchaseTaskItemTypes {
        Check,
        Good,
        Bad
    }

    public enum SaleCollectTaskItemTypes {
        Info,
        Collect,
        Return,
        Collected
    }

}

package lt.renbevan.pickerWHM.models.system;

/**
 * Checked exception that carries only a message, with no cause.
 */
public class RenbevanException extends Exception{
   public RenbevanException(String errorMessage){
       super(errorMessage);
   }
}

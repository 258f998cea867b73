/*
 * Holds a warehouse task read from JSON, with ids for its type, status, creating, starting and
 * finishing users and up to two warehouse places. mapData must be called with the lookup lists
 * before the rest is used, since it fills the place, user, status and type objects and sets
 * isMine. getViewData then builds display rows from whatever was resolved. The commit helpers read
 * commit rules from the resolved type and fall back to false or an empty message when there is
 * none.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class WarehouseTask implements ViewDataGetter {

    @SerializedName("Id")
    public String id;

    @SerializedName("TypeId")
    String typeId;

    @SerializedName("Dt_Created")
    String dateCreated;

    @SerializedName("Dt_Started")
    String dateStarted;

    @SerializedName("Dt_Finished")
    String dateFinished;

    @SerializedName("Term")
    String term;

    @SerializedName("StatusId")
    String statusId;

    @SerializedName("Nt")
    String note;

    @SerializedName("UId_Cr")
    String userIdCreated;

    @SerializedName("UId_Strt")
    String userIdStarted;

    @SerializedName("UId_Fn")
    String userIdFinished;

    @SerializedName("WhpId")
    String whpId1;

    @SerializedName("WhpId2")
    String whpId2;

    /**
     * Null until mapData finds the place whose id matches whpId1 or whpId2.
     */
    public WarehousePlace whp1;
    public WarehousePlace whp2;

    User userCreated;
    User userStarted;
    User userFinished;

    Status status;

    WarehouseTaskType type;

    /**
     * True only when the starting user was resolved and reports isCurrent().
     */
    public boolean isMine;

    @Override
    public ViewData getViewData(Context context, ViewDataType screenType) {
        ViewData viewData = new ViewData();

        // The term and type name are shown only once mapData has resolved the type.
        if(type != null) {
            viewData.setAdditionalInfo(new ViewData.TextObject(Utils.convertDate(term, DateTypes.Date)));
            viewData.setName(new ViewData.TextObject(type.name));
        }

        if(whp1 != null){
            // The first place is labelled "take" when someone else started the task and "place"
            // when the current user did; its code, name and barcode go on three lines.
            viewData.addInfoListItem(new ViewData.TextObject(!isMine ? R.string.title_take : R.string.title_place,
                    new SpannableStringBuilder()
                            .append(whp1.getCode()).append("\n")
                            .append(whp1.getName()).append("\n")
                            .append(whp1.getBarcode()).toString(), true));

            // The place path is shown on its own row only when Utils.isValidStringField accepts
            // whpPath.
            if (Utils.isValidStringField(whp1, whp -> whp.whpPath)) {
                viewData.addInfoListItem(new ViewData.TextObject(whp1.whpPath, false, true));
            }
        }

        // The second place needs the type too, because its label is the type's whp2Purpose text.
        if(whp2 != null && type != null){
            viewData.addInfoListItem(new ViewData.TextObject(type.whp2Purpose, new SpannableStringBuilder()
                    .append(whp2.getCode()).append("\n")
                    .append(whp2.getName()).append("\n")
                    .append(whp2.getBarcode()).toString(), true));

            if (Utils.isValidStringField(whp2, whp -> whp.whpPath)) {
                viewData.addInfoListItem(new ViewData.TextObject(whp2.whpPath, false, true));
            }

        }


        viewData.addStatusListItem(status);

        // Notes that are null or empty add no row.
        if (note != null && !note.isEmpty())
            viewData.addInfoListItem(new ViewData.TextObject(note));

        // HashMap does not keep insertion order, so these date rows, and the user rows below,
        // follow the map's iteration order rather than the order of the put calls.
        HashMap<Integer, String> dates = new HashMap<>();
        dates.put(R.string.title_created, dateCreated);
        dates.put(R.string.title_started_at, dateStarted);
        dates.put(R.string.title_finished_at, dateFinished);

        for (Map.Entry<Integer, String> e : dates.entrySet()){
            String date = Utils.convertDate(e.getValue(), DateTypes.Date);
            // Dates whose converted text equals "--:--" are left out.
            if(!Objects.equals(date, "--:--"))
                viewData.addInfoListItem(e.getKey(), date);
        }

        HashMap<Integer, User> users = new HashMap<>();
        users.put(R.string.title_created_who, userCreated);
        users.put(R.string.title_started_who, userStarted);
        users.put(R.string.title_finished_who, userFinished);

        for (Map.Entry<Integer, User> e : users.entrySet()){
            // Users that mapData did not resolve are skipped.
            if(e.getValue() != null)
            viewData.addInfoListItem(e.getKey(), e.getValue().getName());
        }

        return viewData;
    }

    /**
     * The whpId1, userIdCreated and typeId fields are dereferenced for each list element, so a null
     * one with a non-empty list throws a NullPointerException. Later matches
     * overwrite earlier ones.
     */
    public void mapData(List<WarehousePlace> allPlaces, List<User> allUsers, List<Status> allStatuses, List<WarehouseTaskType> allTypes) {
        if(allPlaces != null)
            for (WarehousePlace p : allPlaces){
                if (whpId1.equals(p.getId()))
                    whp1 = p;
                if (Objects.equals(whpId2, p.getId()))
                    whp2 = p;
            }
        if(allUsers != null)
            for (User u : allUsers){
                if (userIdCreated.equals(u.getId()))
                    userCreated = u;
                if (Objects.equals(userIdStarted, u.getId()))
                    userStarted = u;
                if (Objects.equals(userIdFinished, u.getId()))
                    userFinished = u;
            }
        isMine = userStarted != null && userStarted.isCurrent();
        // The status is resolved even when allStatuses is null; Utils.getStatusById gets that list
        // as given.
        status = Utils.getStatusById(statusId, allStatuses);

        if(allTypes != null)
            for (WarehouseTaskType t : allTypes){
                if (typeId.equals(t.id))
                    type = t;
            }
    }

    public boolean isNeededBarcodeForCommit(){
        // No resolved type means no barcode is needed to commit.
        return type != null && type.needBarcodeForCommit;
    }

    public String getCommitMessage(){
        // Returns an empty message instead of null when there is no type.
        return type != null ? type.commitMessage : "";
    }

    /**
     * Task type settings read from JSON, which give the display name, the commit rules and the
     * label for the second place.
     */
    public static class WarehouseTaskType {

        @SerializedName("Id")
        String id;

        @SerializedName("Name")
        String name;

        @SerializedName("Commit_NeedBarcode")
        boolean needBarcodeForCommit;

        @SerializedName("Commit_Msg")
        String commitMessage;

        @SerializedName("Whp2_Purpose")
        String whp2Purpose;

        @SerializedName("Whp2_Purpose_Descr")
        String Whp2PurposeDescription;
    }
}

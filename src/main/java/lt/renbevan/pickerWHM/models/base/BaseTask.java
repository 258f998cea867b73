/*
 * Base for work tasks read by Gson: number, status, dates, assigned users, item count and note. It
 * builds the shared view data and info map for list rows, highlights tasks that have active users,
 * and orders tasks by sortNo. Status can come straight from JSON, or setStatus can replace it by
 * looking up statusId in a status list; getTaskStatus looks it up without storing it.
 */
package lt.renbevan.pickerWHM.models.base;

import android.content.Context;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ActiveUserStringGetter;
import lt.renbevan.pickerWHM.interfaces.IRenbevanViewHighlighter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.Utils;

public abstract class BaseTask implements Comparable<BaseTask>, ViewDataGetter, IRenbevanViewHighlighter, ActiveUserStringGetter {
    @SerializedName("Id")
    private String id;
    @SerializedName("No")
    private String no;
    @SerializedName("Status")
    protected Status status;
    @SerializedName("StatusId")
    private String statusId;
    @SerializedName("Date")
    protected String date;
    @SerializedName("Created")
    private String createdDate;
    /**
     * Users may arrive under any of three keys.
     */
    @SerializedName(value = "users", alternate = {"ActiveUsers", "Usrs"})
    protected List<User> users;
    @SerializedName("ItemCount")
    protected int itemCount;
    @SerializedName("Note")
    protected String note;
    @SerializedName("SortNo")
    private int sortNo;

    public BaseTask() {
    }

    public void setStatus(List<Status> statuses) {
        // Overwrites any status Gson set from the "Status" key with the result of looking up
        // statusId, on every call.
        this.status = Utils.getStatusById(statusId, statuses);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<User> getUsers() {
        // A missing list gives a new empty list on each call, so adding to the result does not
        // change the task.
        if (users == null)
            return new ArrayList<>();
        else return users;
    }

    public String getNote() {
        return note;
    }

    public int getSortNo() {
        return sortNo;
    }

    /**
     * Compares the string form of each status id with statusId and returns the first match. A null
     * list or no match gives null, and the status field is never changed here.
     */
    public Status getTaskStatus(List<Status> statusList) {
        if (statusList == null) return null;
        for (Status status : statusList) {
            if (String.valueOf(status.getId()).equals(statusId))
                return status;
        }
        return null;
    }

    @Override
    public String getActiveUserString() {
        // Joins user names with the system line separator and adds none after the last. Example:
        // users A and B give "A", a separator, then "B". The last-position test uses indexOf,
        // which finds the first equal entry, so a last user equal to an earlier one still gets a
        // separator after it.
        if (users != null && users.size() != 0) {
            StringBuilder usersString = new StringBuilder();
            for (User user : users) {
                usersString.append(user.getName());
                if ((users.indexOf(user) + 1) != users.size())
                    usersString.append(System.getProperty("line.separator"));
            }
            return usersString.toString();
        } else
            return "";
    }

    public LinkedHashMap<String, String> getTaskInfoMap(Context context) {
        LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
        // The document-number row is filled from the id.
        infoMap.put(context.getString(R.string.label_doc_no), getId());
        infoMap.put(context.getString(R.string.label_date),
                Utils.convertDate(getDate(), DateTypes.Full));
        String usersString = getActiveUserString();
        // The users row is added only when at least one user name is present.
        if (!usersString.isEmpty())
            infoMap.put(context.getString(R.string.label_active_users), usersString);
        return infoMap;
    }

    /**
     * The task number is highlighted and the date is shown as additional info. The info list gets
     * the created time when present, then note, id, item count and active users, in that order.
     * The status goes into the status list.
     */
    protected ViewData getBaseViewData() {
        ViewData viewData = new ViewData();

        viewData.setHighlightedInfo(new ViewData.TextObject(no));
        viewData.setAdditionalInfo(new ViewData.TextObject(Utils.convertDate(date, DateTypes.Date)));

        if (createdDate != null && !createdDate.isEmpty())
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_created,
                    Utils.convertDate(createdDate, DateTypes.Full), false));

        viewData.addStatusListItem(status);

        viewData.addInfoListItem(R.string.title_note, note);
        viewData.addInfoListItem(R.string.title_id, id);
        viewData.addInfoListItem(R.string.title_position_count, String.valueOf(itemCount));

        String usersString = getActiveUserString();
        if (!usersString.isEmpty())
            viewData.addInfoListItem(R.string.title_active_users, usersString);


        return viewData;
    }

    @Override
    public Pair<Boolean, Integer> getHighlight() {
        // Highlight is on only when at least one user is active; the yellow color resource is
        // returned either way.
        return new Pair<>(users != null && users.size() > 0, R.color.color_pastel_yellow_dvigb);
    }

    @Override
    public int compareTo(BaseTask o) {
        // Sorts ascending by sortNo.
        if (this.sortNo > o.sortNo)
            return 1;
        else if (this.sortNo < o.sortNo)
            return -1;
        return 0;
    }
}

/*
 * Extends Category with a productOnCommand count that survives Android Parcel round trips.
 * writeToParcel appends the count after the Category fields, and the Parcel constructor reads it
 * back from the same position. Both must stay in step with Category's own parcel layout. CREATOR
 * connects that constructor to the Parcelable machinery.
 */
package fr.lanlevio.datamanager.manager.shelves.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Category;

public class ChronoCategory extends Category{

    //region Constants
    private static final String TAG = "ChronoCategory";
    //endregion

    //region Constants
    public static final Parcelable.Creator<ChronoCategory> CREATOR = new Parcelable.Creator<ChronoCategory>() {
        public ChronoCategory createFromParcel(Parcel in) {
            return new ChronoCategory(in);
        }

        public ChronoCategory[] newArray(int size) {
            return new ChronoCategory[size];
        }
    };
    //endregion

    //region Fields
    private Integer productOnCommand;
    //endregion

    //region Constructor
    public ChronoCategory() {
        super();
    }

    protected ChronoCategory(Parcel in) {
        super(in);
        // Must come after super(in) because writeToParcel writes this int after the parent fields;
        // a count that was null when written comes back as 0, not null.
        this.productOnCommand = in.readInt();
    }

    public ChronoCategory(String label) {
        super(label);
    }
    //endregion

    //region Getter/Setter
    public Integer getProductOnCommand() {
        return productOnCommand;
    }

    public void setProductOnCommand(Integer productOnCommand) {
        this.productOnCommand = productOnCommand;
    }
    //endregion

    //region Override
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes productOnCommand as is, or 0 when it was never set.
        if(dest != null)
            dest.writeInt(this.productOnCommand != null ? this.productOnCommand : 0);
    }
    //endregion
}

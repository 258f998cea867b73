package lt.evtaro.datalib.models.dgs.customer

import com.google.gson.annotations.SerializedName

// Class, whose Fields are mapped to Server's model for Customer Debts
class Debt {
    @SerializedName("Document")
    val document: Document? = null

    @SerializedName("Payment")
    var payment: Payment? = null

    @SerializedName("Amounts")
    val amounts: Amounts? = null

    // Inner class, whose Fields are mapped to Server's model inner Document of Debt
    inner class Document {
        /**
         * All fields stay null until Gson fills them, so readers must handle a missing value for
         * each.
         */
        @SerializedName("Id")
        val id: String? = null

        @SerializedName("DocNo")
        val docNo: String? = null

        @SerializedName("Note")
        val note: String? = null

        @SerializedName("Date")
        val date: String? = null

        @SerializedName("RecVersion")
        val recVersion: String? = null

        @SerializedName("Created")
        val created: String? = null
    }

    // Inner class, whose Fields are mapped to Server's model inner Payment of Debt
    inner class Payment {
        @SerializedName("Term")
        val term: String? = null

        @SerializedName("TermDays")
        val termDays: Int? = null

        /**
         * Payment fields are nullable because the server may omit any of them.
         */
        @SerializedName("Payed")
        val payed: Double? = null

        /**
         * Debt is mutable so the outstanding amount can be changed after parsing.
         */
        @SerializedName("Debt")
        var debt: Double? = null

        @SerializedName("DebtDelayDays")
        val debtDelayDays: Int? = null
    }

    // Inner class, whose Fields are mapped to Server's model inner Amounts of Debt
    inner class Amounts {
        /**
         * Netto and Brutto are in the given currency, which may also be absent.
         */
        @SerializedName("Netto")
        val netto: Double? = null

        @SerializedName("Brutto")
        val brutto: Double? = null

        @SerializedName("Currency")
        val currency: String? = null
    }
}

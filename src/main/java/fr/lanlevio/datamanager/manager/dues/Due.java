package fr.lanlevio.datamanager.manager.dues;

/**
 * A credit ("avoir") or voucher of the customer: amount in euros, validity date, reference and
 * status as the web service gives them.
 */
public class Due {

    private String type;
    private float amount;
    private String validity;
    private String reference;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

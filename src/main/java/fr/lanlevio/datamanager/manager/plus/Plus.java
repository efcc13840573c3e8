/*
 * Holds a balance, a saved amount and two further balances, each paired with a deadline string.
 * The numbers are kept as raw hundredths and returned divided by 100. The label getters format
 * those scaled values through NumberUtils.roundForPrice, and the exist and has checks test them
 * for being above zero.
 */
package fr.lanlevio.datamanager.manager.plus;

import fr.lanlevio.datamanager.util.NumberUtils;

public class Plus {

    /**
     * Raw value in hundredths, stored exactly as given to setSolde; getSolde turns 1250 into 12.5.
     */
    private float solde = 0;

    private float savedAmount = 0;

    private float solde1 = 0;
    /**
     * Kept as text and never parsed here; it stays empty until setDeadline1 is called.
     */
    private String deadline1 = "";
    private float solde2 = 0;
    private String deadline2 = "";

    /**
     * Only a strictly positive balance counts, so a zero or negative one reports no record.
     */
    public boolean exist(){
        return getSolde() > 0;
    }

    public String getDeadline1() {
        return deadline1;
    }

    public String getDeadline2() {
        return deadline2;
    }

    public float getSavedAmount() {
        return savedAmount/100.0f;
    }

    public String getSavedAmountLabel() {
        return NumberUtils.roundForPrice(getSavedAmount());
    }

    public float getSolde() {
        return solde/100.0f;
    }

    public float getSolde1() {
        return solde1 / 100.0f;
    }

    public String getSolde1Label() {
        return NumberUtils.roundForPrice(getSolde1());
    }

    public float getSolde2() {
        return solde2 / 100.0f;
    }

    public String getSolde2Label() {
        return NumberUtils.roundForPrice(getSolde2());
    }

    public String getSoldeLabel() {
        return NumberUtils.roundForPrice(getSolde());
    }

    public boolean hasSolde1(){
        return getSolde1() > 0;
    }

    public boolean hasSolde2(){
        return getSolde2() > 0;
    }

    public void setDeadline1(String deadline1) {
        this.deadline1 = deadline1;
    }

    public void setDeadline2(String deadline2) {
        this.deadline2 = deadline2;
    }

    /**
     * Stored with no division, like every setter here, so callers pass the hundredths value.
     */
    public void setSavedAmount(float savedAmount) {
        this.savedAmount = savedAmount;
    }

    public void setSolde(float solde) {
        this.solde = solde;
    }

    public void setSolde1(float solde1) {
        this.solde1 = solde1;
    }

    public void setSolde2(float solde2) {
        this.solde2 = solde2;
    }


}

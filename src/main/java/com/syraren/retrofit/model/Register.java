/*
 * Carries a registration form as one JSON object, which ApiInterface posts as the body of
 * register.php. No field has a SerializedName, so Gson writes every field under its exact Java
 * name. Callers fill it through the setters and hand it over, and the getters only read values
 * back. Every value, ages and dates included, goes out as a string. Fields left unset stay null,
 * and the default Gson built in ApiClient leaves them out of the body.
 */
package com.syraren.retrofit.model;

public class Register {
    /**
     * Sent under the key flow_cross_match. Renaming this field, or any other here, changes the
     * JSON key the server receives, because no annotation fixes the name.
     */
    private String flow_cross_match;

    public String getFlow_cross_match() {
        return flow_cross_match;
    }

    public void setFlow_cross_match(String flow_cross_match) {
        this.flow_cross_match = flow_cross_match;
    }

    public String getCdc_cross_match() {
        return cdc_cross_match;
    }

    public void setCdc_cross_match(String cdc_cross_match) {
        this.cdc_cross_match = cdc_cross_match;
    }

    public String getCross_match_result() {
        return cross_match_result;
    }

    public void setCross_match_result(String cross_match_result) {
        this.cross_match_result = cross_match_result;
    }

    /**
     * These declarations sit apart from their accessors, but Gson reads fields by reflection, so
     * where a field is declared in the class has no effect on which keys are sent.
     */
    private String cdc_cross_match;
    private String cross_match_result;
    private String name;
    /**
     * Kept as a String, so an age of 42 goes out as the JSON string "42" and not the number 42.
     * Nothing here checks that it is numeric.
     */
    private String age;
    private String sex;
    private String blood_group;
    private String resi_address;
    private String phone_no;
    private String email_id;
    /**
     * A yes or no answer held as free text, and nothing here limits it to a set of values.
     */
    private String is_blood_transfusion;
    private String any_previous_transplant;
    /**
     * A plain string with no format check, so whatever text the setter receives is sent unchanged.
     */
    private String previous_transplant_date;
    private String prospective_donor_relation;
    /**
     * The prospective_donor_* fields repeat the patient's own age, sex, blood group, address,
     * phone and email, each sent under its own key.
     */
    private String prospective_donor_age;
    private String prospective_donor_sex;
    private String prospective_donor_bloodgroup;
    private String prospective_donor_address;
    private String prospective_donor_phone;
    private String prospective_donor_email;
    private String incompatibility_cause;

    public String getDonor_name() {
        return donor_name;
    }

    public void setDonor_name(String donor_name) {
        this.donor_name = donor_name;
    }

    /**
     * donor_name is a key separate from the prospective_donor_* group, and its accessors sit above
     * this declaration instead of next to the others.
     */
    private String donor_name;

    /**
     * Each getter returns the stored reference and each setter replaces it, with no trimming or
     * validation.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public String getResi_address() {
        return resi_address;
    }

    public void setResi_address(String resi_address) {
        this.resi_address = resi_address;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getIs_blood_transfusion() {
        return is_blood_transfusion;
    }

    public void setIs_blood_transfusion(String is_blood_transfusion) {
        this.is_blood_transfusion = is_blood_transfusion;
    }

    public String getAny_previous_transplant() {
        return any_previous_transplant;
    }

    public void setAny_previous_transplant(String any_previous_transplant) {
        this.any_previous_transplant = any_previous_transplant;
    }

    public String getPrevious_transplant_date() {
        return previous_transplant_date;
    }

    public void setPrevious_transplant_date(String previous_transplant_date) {
        this.previous_transplant_date = previous_transplant_date;
    }

    public String getProspective_donor_relation() {
        return prospective_donor_relation;
    }

    public void setProspective_donor_relation(String prospective_donor_relation) {
        this.prospective_donor_relation = prospective_donor_relation;
    }

    public String getProspective_donor_age() {
        return prospective_donor_age;
    }

    public void setProspective_donor_age(String prospective_donor_age) {
        this.prospective_donor_age = prospective_donor_age;
    }

    public String getProspective_donor_sex() {
        return prospective_donor_sex;
    }

    public void setProspective_donor_sex(String prospective_donor_sex) {
        this.prospective_donor_sex = prospective_donor_sex;
    }

    public String getProspective_donor_bloodgroup() {
        return prospective_donor_bloodgroup;
    }

    public void setProspective_donor_bloodgroup(String prospective_donor_bloodgroup) {
        this.prospective_donor_bloodgroup = prospective_donor_bloodgroup;
    }

    public String getProspective_donor_address() {
        return prospective_donor_address;
    }

    public void setProspective_donor_address(String prospective_donor_address) {
        this.prospective_donor_address = prospective_donor_address;
    }

    public String getProspective_donor_phone() {
        return prospective_donor_phone;
    }

    public void setProspective_donor_phone(String prospective_donor_phone) {
        this.prospective_donor_phone = prospective_donor_phone;
    }

    public String getProspective_donor_email() {
        return prospective_donor_email;
    }

    public void setProspective_donor_email(String prospective_donor_email) {
        this.prospective_donor_email = prospective_donor_email;
    }

    public String getIncompatibility_cause() {
        return incompatibility_cause;
    }

    public void setIncompatibility_cause(String incompatibility_cause) {
        this.incompatibility_cause = incompatibility_cause;
    }

}

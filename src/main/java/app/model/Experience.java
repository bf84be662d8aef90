/*
 * Plain holder of an id and five strings, with no methods or checks.
 */
package app.model;

public class Experience {
    public long id;
    public String companyName;
    public String internshipPeriod;
    public String internshipPost;
    public String internshipCity;
    public String internshipDetail;
}

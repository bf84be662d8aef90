/*
 * Plain holder of an id and four strings; year and cgpa included.
 */
package app.model;

public class EducationDetail {
    public long id;
    public String courseName;
    public String institutionName;
    public String yearOfPassing;
    public String cgpa;
}

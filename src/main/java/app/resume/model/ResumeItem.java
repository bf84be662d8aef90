/*
 * Three public strings, file name, date and path, set by the constructor.
 */
package app.resume.model;

public class ResumeItem {
    public String fileName;
    public String date;
    public String path;

    public ResumeItem(String fileName, String date, String path) {
        this.fileName = fileName;
        this.date = date;
        this.path = path;
    }
}

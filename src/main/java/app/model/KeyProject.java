/*
 * Plain holder of an id and five strings; no methods or checks.
 */
package app.model;

public class KeyProject {
    public long id;
    public String name;
    public String period;
    public String role;
    public String detail;
    public String description;
}

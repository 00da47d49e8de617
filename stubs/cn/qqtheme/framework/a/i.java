// Stand-in for AndroidPicker (gzu-liyujiang; not served by Maven Central): the address picker's country entry (obfuscated
// name); only the members the program calls.
package cn.qqtheme.framework.a;

public class i {
    private String name;

    public i(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

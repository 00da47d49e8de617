// Stand-in for AndroidPicker (gzu-liyujiang; not served by Maven Central): the address picker's province entry (obfuscated
// name); only the members the program calls.
package cn.qqtheme.framework.a;

public class b_2 {
    private String name;

    public b_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

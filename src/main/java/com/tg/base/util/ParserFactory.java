package com.tg.base.util;

import j.f.h.b0;
import j.f.h.c0;
import j.f.h.d0;
import j.f.h.e0;
import j.f.h.z;

public class ParserFactory {

    public static d0 parseD0(String rsa) {
        return z.u(rsa);
    }

    public static e0 parseE0(String rsa) {
        return z.B(rsa);
    }

    public static b0 parseB0(String rsa) {
        return z.C(rsa);
    }

    public static c0 parseC0(String rsa) {
        return z.D(rsa);
    }
}

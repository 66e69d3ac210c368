// Stand-in for the igexin push SDK (not served here): listener of a TCP connection's packets, events and errors.
package com.igexin.b.a.b.a.a.a;

public interface c {
    void a(com.igexin.b.a.b.a.a.k packet);

    void a(com.igexin.b.a.b.e connectionEvent);

    void a(Exception e);
}

// Stand-in for the DataBindingComponent interface that the data binding compiler generates for the
// app. The program declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

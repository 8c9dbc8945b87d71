package statdb;

/** The class name Room.databaseBuilder looks up; StatDatabase holds the implementation. */
public final class StatDatabase_Impl extends StatDatabase {
}
